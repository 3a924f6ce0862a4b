/*
 * Serializable type with no fields or methods of its own.
 */
package com.brirafen.hangyuhelper.entity;

import java.io.Serializable;

public class RefreshHeadEntity implements Serializable {
}
