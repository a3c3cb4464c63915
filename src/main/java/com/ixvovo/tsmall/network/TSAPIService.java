/*
 * Declares an interface with no methods, so it defines no endpoints or calls.
 */
package com.ixvovo.tsmall.network;

public interface TSAPIService {
}
