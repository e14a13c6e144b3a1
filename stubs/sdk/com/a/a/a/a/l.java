/* Stand-in for the obfuscated in-app billing inventory: the owned purchases. */
package com.a.a.a.a;

import java.util.List;

public class l {

    private final List<m> purchases;

    l(List<m> purchases) {
        this.purchases = purchases;
    }

    public List<m> a() {
        return purchases;
    }
}
