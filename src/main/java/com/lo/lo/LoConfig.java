/*
 * Defines one option, enableAutoGeneration, defaulting to true, then builds SPEC from it; SPEC
 * stays last because static fields initialise top to bottom.
 */
package com.lo.lo;

import net.minecraftforge.common.ForgeConfigSpec;

public class LoConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue ENABLE_AUTO_GENERATION = BUILDER
            .comment("Dump the missing translations (must) on the first world join")
            .define("enableAutoGeneration", true);

    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
