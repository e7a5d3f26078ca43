/*
 * Empty class with no fields, methods or state of its own.
 */
package com.lormetix.anyebrowser;

public class DataBindingTriggerClass {
}
