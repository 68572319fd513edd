/*
 * Stand-in for SmartAdServer's ad model (com.smartadserver.android.library.model.SASAdElement).
 * The stand-in serves no ad, so none is ever made.
 */
package com.smartadserver.android.library.model;

public class SASAdElement {
}
