/*
 * An image handle that Graphics loads and draws; it exposes no members.
 */
package com.nanaghartey.framework;

public interface Pixmap {
}
