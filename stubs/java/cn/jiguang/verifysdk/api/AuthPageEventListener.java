// Stand-in for the JVerification SDK's sign-in page event listener, which is not available here.
// No sign-in page is ever shown, so onEvent is never called by this stand-in.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {

    public abstract void onEvent(int cmd, String msg);
}
