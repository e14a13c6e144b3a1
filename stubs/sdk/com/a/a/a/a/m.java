/* Stand-in for the obfuscated in-app billing purchase: its original JSON and signature. */
package com.a.a.a.a;

public class m {

    private final String json;
    private final String signature;

    m(String json, String signature) {
        this.json = json;
        this.signature = signature;
    }

    public String d() {
        return json;
    }

    public String e() {
        return signature;
    }

    @Override
    public String toString() {
        return "m" + json;
    }
}
