/*
 * Produces random 32-hex-digit identifiers by removing the four hyphens from a random UUID's text.
 */
package com.prideto.mall.common.utils.string;

import java.util.UUID;

public class StringUtil {

    /**
     * 32位的随机字符串（去掉横线的UUID）
     */
    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
