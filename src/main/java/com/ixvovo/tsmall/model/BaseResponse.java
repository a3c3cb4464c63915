/*
 * Generic reply wrapper holding an Integer next, an Rcrm with RC and RM strings, and a typed
 * results payload; getRC and getRM need rcrm to be non-null.
 */
package com.ixvovo.tsmall.model;

public class BaseResponse<T> {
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

    public boolean isErrorResponse() {
        if (results == null || getData() == null) {
            return true;
        }

        return false;
    }

    /**
     * Returns null here, so isErrorResponse and isEmpty report true even when results is set,
     * unless a subclass overrides getData.
     */
    public Object getData() {
        return null;
    }
}
