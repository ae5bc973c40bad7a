/*
 * Keeps the global auto-translate switch and a static map from positive IDs to raw chat texts, so
 * a clickable chat command can fetch a message later by number.
 */
package com.lo.lo.chat;

import java.util.HashMap;
import java.util.Map;

public class ChatController {
    // 全局开关，默认关闭自动翻译
    public static boolean autoTranslate = false;

    // 存放原始消息的临时缓存
    private static final Map<Integer, String> messageCache = new HashMap<>();

    // 缓存消息，并根据消息哈希生成 ID（相同内容得到相同 ID）
    public static int cacheMessage(String text) {
        int hash = text.hashCode();
        // 确保 ID 是正数
        int id = hash & 0x7FFFFFFF;
        // The mask clears the sign bit, so a hash of -1 becomes 2147483647, and a zero hash is
        // moved to 1.
        if (id == 0) id = 1;
        messageCache.put(id, text);
        return id;
    }

    // 根据 ID 取出原始消息
    public static String getMessage(int id) {
        return messageCache.get(id);
    }
}
