/*
 * Requests one page of a list for any optype and parses it into a PageResult. The page number and
 * page size are sent first, then each entry of params, all through BaseTask.post. Only after a
 * successful reply are the list items converted to itemClass with Gson and result set.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.entity.PageResult;
import com.brivivia.sdk.data.remote.BaseTask;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 取列表的一页：提交 optype、页码 page、每页条数 pagesize 与页面附加的参数；
 * 应答 data 为 {list: [...], extra: {...}}，list 的每项按 itemClass 解析，
 * 取满一页时认为还有下一页。
 */
public class PageListTask<M> extends BaseTask {

    /**
     * Stays null when the request fails, and is replaced on each successful request.
     */
    private PageResult<M> result;

    /**
     * @param params 附加参数，值为 null 的不提交
     */
    public PageListTask<M> request(int optype, int page, int pageSize, Map<String, Object> params,
                                   Class<M> itemClass) {
        // Holds four slots for page and page size, plus two for each extra parameter. For example,
        // one entry in params gives 6 slots. params must not be null.
        Object[] fields = new Object[4 + params.size() * 2];
        int i = 0;
        fields[i++] = "page";
        fields[i++] = page;
        fields[i++] = "pagesize";
        fields[i++] = pageSize;
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            fields[i++] = entry.getKey();
            fields[i++] = entry.getValue();
        }
        post(optype, fields);
        if (isSuccess()) {
            Gson gson = new Gson();
            List<M> list = new ArrayList<>();
            JSONArray array = data.optJSONArray("list");
            if (array != null) {
                for (int j = 0; j < array.length(); j++) {
                    Object item = array.opt(j);
                    // Items that are not objects, such as strings or JSON null, are skipped, so
                    // the list can be shorter than the array.
                    if (item instanceof JSONObject) {
                        list.add(gson.fromJson(item.toString(), itemClass));
                    }
                }
            }
            Object extra = data.opt("extra");
            // More pages are assumed when the parsed count reaches pageSize. For example, pageSize
            // 20 with 20 items gives true, so a last page that is exactly full still reports more.
            // extra is kept as JSON text, and is null when it is absent or JSON null.
            result = new PageResult<>(page, list, list.size() >= pageSize,
                    extra != null && extra != JSONObject.NULL ? extra.toString() : null);
        }
        return this;
    }

    /**
     * 成功时的一页数据，失败时为 null
     */
    public PageResult<M> getResult() {
        return result;
    }
}
