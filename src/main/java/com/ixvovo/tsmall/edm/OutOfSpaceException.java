/*
 * Checked exception signalling too little free storage for a download.
 */
package com.ixvovo.tsmall.edm;

class OutOfSpaceException extends Exception {

    public OutOfSpaceException(String outline) {
        super(outline);
    }

}
