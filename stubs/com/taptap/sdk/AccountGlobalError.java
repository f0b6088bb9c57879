// Stand-in for the TapTap login SDK's error.
package com.taptap.sdk;

public class AccountGlobalError {
    private String message;

    public String getMessage() {
        return message;
    }
}
