/*
 * Turns a Minecraft language code into an NLLB-200 code and passes a batch of texts, with that
 * code, to the shared engine in LanguageOuter.
 */
package com.lo.lo.translate;

import com.lo.lo.LanguageOuter;

import java.util.List;

import net.minecraft.entity.player.PlayerEntity;

public class TranslatorService {
    // Minecraft 語言代碼, NLLB-200 語言代碼
    private static final String[][] NLLB_CODES = {
            {"en_us", "eng_Latn"}, {"zh_tw", "zho_Hant"}, {"zh_hk", "zho_Hant"}, {"zh_cn", "zho_Hans"},
            {"ja_jp", "jpn_Jpan"}, {"ko_kr", "kor_Hang"}, {"fr_fr", "fra_Latn"}, {"de_de", "deu_Latn"},
            {"es_es", "spa_Latn"}, {"pt_br", "por_Latn"}, {"ru_ru", "rus_Cyrl"}, {"it_it", "ita_Latn"}
    };

    /** Languages not in the table fall back to English. */
    public static String getNllbCode(String mcLang) {
        // Exact, case-sensitive match on the first column: zh_hk gives zho_Hant, but ZH_TW finds
        // nothing and gets English.
        for (String[] pair : NLLB_CODES) if (pair[0].equals(mcLang)) return pair[1];
        return "eng_Latn";
    }

    public static List<String> translateBatch(List<String> texts, String lang, PlayerEntity player) {
        return LanguageOuter.AI_ENGINE.translate(texts, getNllbCode(lang));
    }
}
