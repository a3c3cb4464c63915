package com.ixvovo.tsmall.edm.edmnetwork;

/**
 * Reply of an e-DM detail request: RC "1" means success, and results.edm_images_info holds the dm.
 */
public class EDMDetailResponse {
    public String RC;
    public Results results;

    public static class Results {
        public EDMDetailInfo edm_images_info;
    }
}
