/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.ixvovo.tsmall.network.model;

public class RewardEventList {
}
