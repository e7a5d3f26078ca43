/*
 * Declares an empty class with no fields, constructor parameters or methods, so instances carry no
 * data.
 */
package com.lormetix.anyebrowser.beanApp

class UrlEvent
