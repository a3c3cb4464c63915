/*
 * Binds BcgmsResponse to an empty Results type, so only the inherited response members can carry
 * data.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BcgmsResponse;

public class MarkMessageHasReadResponse extends BcgmsResponse<MarkMessageHasReadResponse.Results> {

    public class Results{

    }
}
