/*
 * Holds a reply's next number, an rcrm pair of RC and RM strings, and generic results; the
 * top-level getRC and getRM delegate to rcrm, which must be set.
 */
package com.ixvovo.tsmall.model;

public class CMSResponse<T> {

    public Integer next;
    public Rcrm rcrm;
    public T results;

    public class Rcrm {

        private String RC;
        private String RM;

        public Rcrm() {
        }

        public String getRC() {
            return RC;
        }


        public String getRM() {
            return RM;
        }
    }

    public String getRC() {
        return rcrm.getRC();
    }

    public String getRM() {
        return rcrm.getRM();
    }

    public Integer getNext() {
        return next != null ? next : -1;
    }

    public boolean isEmpty() {
        return isErrorResponse();
    }

    /**
     * Reports an error when results is null or getData returns null; since getData here returns
     * null, the answer is true until a subclass overrides it.
     */
    public boolean isErrorResponse() {
        if (results == null || getData() == null) {
            return true;
        }

        return false;
    }

    public Object getData() {
        return null;
    }
}
