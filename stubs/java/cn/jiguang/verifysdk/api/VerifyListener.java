// Stand-in for the JVerification SDK's result callback, which is not available here: one method
// taking the result code, the message (a token on success) and the operator.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
