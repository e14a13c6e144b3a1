/* Stand-in for the obfuscated in-app billing result: a response code (0 is success) and a message. */
package com.a.a.a.a;

public class k {

    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ITEM_NOT_OWNED = 8;

    private final int response;
    private final String message;

    k(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int a() {
        return response;
    }

    public boolean c() {
        return response == OK;
    }

    public boolean d() {
        return !c();
    }

    @Override
    public String toString() {
        return "k(response " + response + ": " + message + ")";
    }
}
