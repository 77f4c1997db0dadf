/*
 * Parses a "shares" array into MerchantComment objects, one per element, each filled by
 * MerchantComment.parseData. The array is looked up in the "data" object when the response has one
 * and at the top level otherwise.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表数据
 */
public final class MerchantCommentList extends ApiResponse implements Serializable {

    /**
     * 评论List
     *
     * @key shares
     */
    public List<MerchantComment> shares;

    public MerchantCommentList() {
        // Created here so shares is empty rather than null before parsing or when the array has no
        // elements.
        shares = new ArrayList<MerchantComment>();
    }

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        JsonObjectReader readerData = null;
        if (json.has("data")) {
            readerData = json.getObject("data");
        } else {
            readerData = json;
        }

        JsonArrayReader merCommListJson = readerData.optArray("shares");

        for (int i = 0; i < merCommListJson.length(); i++) {
            MerchantComment merCommData = new MerchantComment();
            merCommData.parseData(merCommListJson.getObject(i));
            shares.add(merCommData);
        }
    }

    @Override
    public final String toString() {
        // Prints each comment through MerchantComment.toString inside the list's brackets.
        return "MerCommListData{" +
                "merCommList=" + shares +
                '}';
    }
}
