/*
 * Callback pair signalling moments before and after a code check finishes.
 */
package com.brabelio.tpw.widget;

public interface CheckCodeCompleteListener {
    public void checkCodeBeforeFinish();

    public void checkCodeFinish();
}
