// Stand-in for Checkout's purchase state (org.a.a.a.bn).
package org.a.a.a;

public enum bn {
    PURCHASED
}
