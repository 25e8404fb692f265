/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.zentetia.app.ui.widget;

public class SmileNotDetectedWidget {

}
