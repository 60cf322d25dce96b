/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalnovio;

public class yedekGameEngineZalnovio {}
