// Stand-in for the host's software.bernie.geckolib.renderer.GeoEntityRenderer: a plain replacement holding only what the mod calls, not the real code.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;

import standin.Report;

/**
 * Draws a GeckoLib entity as one report line: the model, texture and animation files the model
 * names (each must exist on the classpath under assets/<namespace>/<path>, else it fails as
 * GeckoLib does), the animation each controller picks now, and the scale of the pose.
 */
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    /** Horizontal speed (blocks per tick) from which an entity counts as moving. */
    private static final double MOVING_SPEED = 0.01D;
    private static final Map<ResourceLocation, String> FILES = new HashMap<>();

    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }


    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        ResourceLocation modelFile = model.getModelResource(entity);
        ResourceLocation textureFile = model.getTextureResource(entity);
        ResourceLocation animationFile = model.getAnimationResource(entity);
        read(modelFile, "model");
        read(textureFile, "texture");
        String animations = read(animationFile, "animation");

        boolean moving = entity.m_20184_().m_165925_() >= MOVING_SPEED * MOVING_SPEED;
        StringBuilder chosen = new StringBuilder();
        List<AnimationController<?>> controllers = entity.getAnimatableInstanceCache().manager().controllers();
        for (AnimationController controller : controllers) {
            AnimationState state = new AnimationState(entity, partialTick, moving);
            controller.process(state, entity.f_19797_ + partialTick);
            chosen.append(chosen.length() == 0 ? "" : "; ").append(controller.describe());
            RawAnimation raw = controller.getCurrentRawAnimation();
            if (raw != null) {
                for (RawAnimation.Stage stage : raw.getAnimationStages()) {
                    // The animation file is not parsed here: a stage counts as found when its
                    // quoted name appears anywhere in the file's text, and a missing one is only
                    // noted in the report line.
                    if (!animations.contains("\"" + stage.animationName() + "\"")) {
                        chosen.append(" [").append(stage.animationName()).append(" not in ").append(animationFile).append("]");
                    }
                }
            }
        }

        Report.line("[draw] " + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) + " #" + entity.m_19879_()
                + " at " + num(entity.m_20185_()) + " " + num(entity.m_20186_()) + " " + num(entity.m_20189_())
                + " yaw " + num(entityYaw)
                + " model " + modelFile + " texture " + textureFile + " animation " + animationFile
                + " playing " + (chosen.length() == 0 ? "nothing" : chosen)
                + " scale " + num(poseStack.scaleX()) + (moving ? " moving" : ""));
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /** The file's text; a missing file fails the draw, as GeckoLib does. */
    private static String read(ResourceLocation location, String kind) {
        // Each file is read once per run and kept in FILES, so an asset edited after its first
        // draw is not seen until the program restarts.
        String cached = FILES.get(location);
        if (cached != null) {
            return cached;
        }
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        URL url = GeoEntityRenderer.class.getClassLoader().getResource(path);
        if (url == null) {
            throw new RuntimeException("GeckoLib: unable to find " + kind + " file " + location + " (" + path + ")");
        }
        String text;
        try (InputStream in = url.openStream()) {
            // Texture bytes are opened but never decoded, so any file at that path passes, whereas
            // the game would load it as an image.
            text = kind.equals("texture") ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("GeckoLib: unable to read " + kind + " file " + location, e);
        }
        FILES.put(location, text);
        return text;
    }

    private static String num(double v) {
        if (Math.abs(v - Math.rint(v)) < 1e-4) {
            return Long.toString(Math.round(v));
        }
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
