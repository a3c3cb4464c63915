/*
 * Declares an empty class with no fields or behaviour of its own.
 */
package com.ixvovo.tsmall.network.requestbody;

public class CategoryBody {
}
