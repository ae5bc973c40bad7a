// Stand-in for Forge's ForgeConfigSpec: hands the checks on to NightConfig's ConfigSpec.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.ConfigSpec;

import java.util.HashMap;
import java.util.Map;

public class ForgeConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private final Map<String, String> comments = new HashMap<>();
    private CommentedConfig config;

    public void setConfig(CommentedConfig config) {
        // This only stores the config, while Forge's setConfig also corrects an incorrect config
        // and saves it.
        this.config = config;
    }

    public boolean isCorrect(CommentedConfig config) {
        return spec.isCorrect(config);
    }

    public int correct(CommentedConfig config) {
        int corrected = spec.correct(config);
        comments.forEach(config::setComment);
        return corrected;
    }

    public static class Builder {
        private final ForgeConfigSpec built = new ForgeConfigSpec();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            built.spec.define(path, defaultValue);
            if (comment != null) built.comments.put(path, comment);
            comment = null;
            return new BooleanValue(built, path, defaultValue);
        }

        public ForgeConfigSpec build() {
            return built;
        }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec spec;
        private final String path;
        private final T defaultValue;

        ConfigValue(ForgeConfigSpec spec, String path, T defaultValue) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
        }

        /** The bound config's value, else the default. */
        public T get() {
            return spec.config == null ? defaultValue : spec.config.getOrElse(path, defaultValue);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ForgeConfigSpec spec, String path, boolean defaultValue) {
            super(spec, path, defaultValue);
        }
    }
}
