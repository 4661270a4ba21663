/*
 * Declares an empty public class with no fields or methods.
 */
package com.elrevia.app.attendance;

public class Sample {}
