/*
 * Subclasses JCommonService with no additions, giving the JPush SDK an app service class.
 */
package com.gallenia.android.jpush

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService()
