/*
 * Response with a list of CategoryTitle entries; getData returns a new empty list in place of
 * null, so callers can iterate directly.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BcgmsResponse;
import com.ixvovo.tsmall.network.model.CategoryTitle;

import java.util.ArrayList;
import java.util.List;

public class CategoryResponse extends BcgmsResponse<List<CategoryTitle>> {

    @Override
    public List<CategoryTitle> getData() {
        return results != null ? results : new ArrayList<>();
    }
}
