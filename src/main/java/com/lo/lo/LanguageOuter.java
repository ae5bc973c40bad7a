/*
 * Forge mod entry point that creates the single shared TranslationEngine used by the command and
 * translation code. It registers LoConfig.SPEC as a client config, and when that config loads it
 * repairs invalid values and saves them.
 */
package com.lo.lo;

import com.lo.lo.translate.TranslationEngine;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("lo")
public class LanguageOuter {

    // 設為 public static 讓全域存取
    public static final TranslationEngine AI_ENGINE = new TranslationEngine();

    public LanguageOuter() {
        // 註冊Config
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, LoConfig.SPEC);

        modBus.addListener(this::onLoConfigLoad);
        MinecraftForge.EVENT_BUS.register(this);
    }


    public void onLoConfigLoad(ModConfig.ModConfigEvent event) {
        // The identity check skips load events that belong to other configs.
        if (event.getConfig().getSpec() == LoConfig.SPEC) {
            // 如果 Config 不合法 (例如數值太大太小)，自動修正
            if (!LoConfig.SPEC.isCorrect(event.getConfig().getConfigData())) {
                // correct replaces invalid entries in memory, and save writes them back so the
                // file on disk matches.
                LoConfig.SPEC.correct(event.getConfig().getConfigData());
                event.getConfig().save();
            }
        }
    }
}
