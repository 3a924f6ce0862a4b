/*
 * Stand-in for the AndroidPicker wheel view (not served by any registry here): an item that
 * gives the text a wheel shows for it.
 */
package com.github.gzuliyujiang.wheelview.contract;

public interface TextProvider {
    String provideText();
}
