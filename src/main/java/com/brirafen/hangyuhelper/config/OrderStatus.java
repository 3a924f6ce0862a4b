/*
 * Declares an empty interface with no constants or methods.
 */
package com.brirafen.hangyuhelper.config;

public interface OrderStatus {
}
