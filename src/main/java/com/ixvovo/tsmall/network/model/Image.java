package com.ixvovo.tsmall.network.model;

import java.io.Serializable;

/**
 * A card or floor-map image. Only carried, never read; Serializable because FloorInfo is.
 */
public class Image implements Serializable {
}
