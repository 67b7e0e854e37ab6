/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.ralvoria.sayhi.ui.view.activity.mine.placeholder;

public class Placeholder {
}
