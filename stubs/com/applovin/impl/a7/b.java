// Stand-in for an AppLovin SDK internal class (com.applovin.impl.a7.b) that AppLovinPreloader names.
package com.applovin.impl.a7;

public class b {
    public b a;
}
