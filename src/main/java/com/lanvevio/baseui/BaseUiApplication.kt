/*
 * Open subclass that adds nothing beyond what BaseApplication provides.
 */
package com.lanvevio.baseui

import com.lanvevio.base.BaseApplication

open class BaseUiApplication : BaseApplication() {

}
