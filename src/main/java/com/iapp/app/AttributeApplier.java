/*
 * Receives one attribute as a name and value pair of strings.
 */
package com.iapp.app;

public interface AttributeApplier
{
	void applyAttribute(String name, String value);
}
