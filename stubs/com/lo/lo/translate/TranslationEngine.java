// Stand-in for the mod's NLLB-200 engine: no package served here runs that model and its weights (2.5 GB) cannot
// be fetched, so it marks each text with the target language code instead of translating it.
package com.lo.lo.translate;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.resources.IResourceManager;

public class TranslationEngine {
    private volatile boolean ready;

    public void init(IResourceManager resourceManager) {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public List<String> translate(List<String> texts, String nllbCode) {
        return texts.stream().map(text -> "[" + nllbCode + "] " + text).collect(Collectors.toList());
    }
}
