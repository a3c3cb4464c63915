/*
 * Declares an empty class with no fields or methods.
 */
package com.ixvovo.tsmall.utilities;

public class ParameterReference {
}
