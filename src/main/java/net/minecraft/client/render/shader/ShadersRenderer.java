/*
 * Renders each frame through two offscreen framebuffers. beginRenderWorld draws the world into a
 * color and depth target sized by the render scale. endRenderWorld draws that image as a
 * window-sized fullscreen rectangle, through postShader when it is enabled, into the game
 * framebuffer when finalShader is enabled or else straight to the screen. beginRenderGame routes
 * the rest of the frame the same way, and endRenderGame runs finalShader over the game
 * framebuffer's color onto the screen. setupFramebuffer rebuilds both targets whenever the window
 * size or render scale changes, and reload recompiles the two post shaders from the internal or an
 * overriding external source.
 */
package net.minecraft.client.render.shader;

import com.mojang.logging.LogUtils;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.CloudQuality;
import net.minecraft.client.render.FrameBuffer;
import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.OpenGLHelper;
import net.minecraft.client.render.Renderer;
import net.minecraft.client.render.camera.CameraUtil;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.texture.Texture;
import net.minecraft.core.block.material.Materials;

import org.slf4j.Logger;

import static org.lwjgl.opengl.GL41.*;

public class ShadersRenderer implements Renderer {
    private static final Logger LOGGER = LogUtils.getLogger();

    public Minecraft mc;

    /**
     * World target: color and depth textures at renderWidth x renderHeight, so postShader can
     * sample depth as well as color.
     */
    protected final FrameBuffer worldFramebuffer = new FrameBuffer();
    protected final Texture worldFramebufferColor = new Texture();
    protected final Texture worldFramebufferDepth = new Texture();
    protected int worldRenderBufferObject = 0;

    /**
     * Game target: one color texture at window size plus a depth-stencil renderbuffer. finalShader
     * reads it back in endRenderGame.
     */
    protected final FrameBuffer gameFramebuffer = new FrameBuffer();
    protected final Texture gameFramebufferColor = new Texture();
    protected int gameRenderBufferObject = 0;

    protected final Shader postShader = new Shader();
    protected final Shader finalShader = new Shader();

    protected ShaderProvider internal = new ShaderProviderInternal("/shaders/");

    /**
     * fbWidth/fbHeight hold the window size in pixels and renderWidth/renderHeight the scaled
     * world size. setupFramebuffer compares them with the current values to decide whether to
     * rebuild.
     */
    public int fbWidth;
    public int fbHeight;
    public int renderWidth;
    public int renderHeight;

    public ShadersRenderer(Minecraft minecraft) {
        mc = minecraft;
    }

    @Override
    public void beginRenderGame(float partialTicks) {
        OpenGLHelper.checkError("pre begin render game");

        // Both begin steps call this, so a resize is picked up before anything is drawn into a
        // target of the old size.
        setupFramebuffer();

        // When finalShader is disabled nothing reads the game texture, so drawing goes straight to
        // the default framebuffer.
        if (finalShader.isEnabled()) {
            gameFramebuffer.bind();
        }
        else {
            glBindFramebuffer(GL_FRAMEBUFFER, 0);
        }

        glUseProgram(0);

        // beginRenderWorld narrows the viewport to the render size, so the full window size is
        // restored here and in endRenderGame.
        glViewport(0, 0, fbWidth, fbHeight);

        OpenGLHelper.checkError("begin render game");
    }

    @Override
    public void endRenderGame(float partialTicks) {
        OpenGLHelper.checkError("pre end render game");

        glViewport(0, 0, fbWidth, fbHeight);
        glBindFramebuffer(GL_FRAMEBUFFER, 0);

        // finalShader samples gameFramebufferColor on unit 0 and draws it over the whole window.
        // With it disabled, the frame is already on screen.
        if (finalShader.isEnabled()) {
            finalShader.bind();

            glActiveTexture(GL_TEXTURE0);
            gameFramebufferColor.bind();
            finalShader.uniformInt("colortex0", 0);

            ShaderHelper.setUniforms(mc, finalShader, partialTicks);

            ShaderHelper.drawFullscreenRect();

            glUseProgram(0);
        }

        OpenGLHelper.checkError("end render game");
    }

    @Override
    public void beginRenderWorld(float partialTicks) {
        OpenGLHelper.checkError("pre begin render world");

        setupFramebuffer();
        worldFramebuffer.bind();

        // The world is drawn at the scaled size. For example, a 1920 x 1080 window at scale 0.5
        // gives a 960 x 540 viewport.
        glViewport(0, 0, renderWidth, renderHeight);
        glUseProgram(0);

        OpenGLHelper.checkError("begin render world");
    }

    @Override
    public void endRenderWorld(float partialTicks) {
        OpenGLHelper.checkError("pre end render world");

        // This picks the target for the world composite: the game framebuffer if finalShader will
        // process it later, otherwise the screen.
        if (finalShader.isEnabled()) {
            gameFramebuffer.bind();
        }
        else {
            glBindFramebuffer(GL_FRAMEBUFFER, 0);
        }

        if (postShader.isEnabled()) {
            postShader.bind();

            glActiveTexture(GL_TEXTURE0);
            worldFramebufferColor.bind();
            postShader.uniformInt("colortex0", 0);

            // Depth goes on unit 1 while color stays on unit 0. Unit 0 is made active again
            // afterwards, so later texture binds land on the unit the other shaders read as
            // colortex.
            glActiveTexture(GL_TEXTURE1);
            worldFramebufferDepth.bind();
            postShader.uniformInt("depthtex0", 1);

            glActiveTexture(GL_TEXTURE0);
            // mc.ppm.enabled is true only for the duration of this setUniforms call.
            mc.ppm.enabled = true;
            ShaderHelper.setUniforms(mc, postShader, partialTicks);
            mc.ppm.enabled = false;
        }
        else {
            // With no post program, the rectangle is drawn with program 0 bound and the world
            // color texture bound on the active unit.
            glUseProgram(0);
            worldFramebufferColor.bind();
        }

        // The scaled world image is stretched to window size here, filtered with the mode chosen
        // in setupFramebuffer.
        glViewport(0, 0, fbWidth, fbHeight);
        ShaderHelper.drawFullscreenRect();
        LightmapHelper.instance.enableLightmapRendering();

        glUseProgram(0);

        OpenGLHelper.checkError("end render world");
    }

    @Override
    public void beginRenderClouds(float partialTicks) {
        // Cloud setup runs only with clouds on, fancy quality and an enabled cloud shader;
        // otherwise nothing is set.
        if (GameSettings.CLOUDS.value && GameSettings.CLOUD_QUALITY.value == CloudQuality.FANCY && Shaders.CLOUDS.isEnabled()) {
            OpenGLHelper.checkError("pre setup clouds");

            Shaders.CLOUDS.bind();

            int isEyeInLiquid;
            // Lava is tested before water, so lava wins if both report true. The shader receives 2
            // for lava, 1 for water and 0 for neither.
            if (CameraUtil.isUnderLiquid(mc.activeCamera, mc.currentWorld, Materials.LAVA, partialTicks)) {
                isEyeInLiquid = 2;
            }
            else if (CameraUtil.isUnderLiquid(mc.activeCamera, mc.currentWorld, Materials.WATER, partialTicks)) {
                isEyeInLiquid = 1;
            }
            else {
                isEyeInLiquid = 0;
            }

            glUniform1i(Shaders.CLOUDS.getUniform("isEyeInLiquid"), isEyeInLiquid);

            // The uniform value persists in the cloud program after it is unbound.
            glUseProgram(0);

            OpenGLHelper.checkError("setup clouds");
        }
    }

    @Override
    public void endRenderClouds(float partialTicks) {

    }

    @Override
    public void beginRenderParticles(float partialTick) {

    }

    @Override
    public void endRenderParticles(float partialTicks) {

    }

    public void setupFramebuffer() {
        double renderScale = GameSettings.RENDER_SCALE.value.scale;

        // The cast truncates toward zero. For example, 0.75 x 1366 = 1024.5 becomes 1024.
        int scaledWidth = (int) (renderScale * mc.gameWindow.getWidthPixels());
        int scaledHeight = (int) (renderScale * mc.gameWindow.getHeightPixels());

        // Any change of window size or scaled size, or a target not yet generated, rebuilds both
        // targets together. Otherwise the method does nothing.
        if (this.fbWidth != mc.gameWindow.getWidthPixels()
            || this.fbHeight != mc.gameWindow.getHeightPixels()
            || this.renderWidth != scaledWidth
            || this.renderHeight != scaledHeight
            || !gameFramebuffer.isGenerated()
            || !worldFramebuffer.isGenerated()
        ) {
            worldFramebuffer.generate();
            worldFramebufferColor.generate();
            worldFramebufferDepth.generate();
            // The renderbuffers of the previous size are released; deleting name 0 does nothing.
            glDeleteRenderbuffers(worldRenderBufferObject);
            worldRenderBufferObject = glGenRenderbuffers();

            gameFramebuffer.generate();
            gameFramebufferColor.generate();
            glDeleteRenderbuffers(gameRenderBufferObject);
            gameRenderBufferObject = glGenRenderbuffers();

            this.fbWidth = mc.gameWindow.getWidthPixels();
            this.fbHeight = mc.gameWindow.getHeightPixels();
            this.renderWidth = scaledWidth;
            this.renderHeight = scaledHeight;

            boolean filtering = GameSettings.RENDER_SCALE.value.useLinearFiltering;
            int filterMode = filtering ? GL_LINEAR : GL_NEAREST;

            LOGGER.info("Display: {} x {}, Render: {} x {}", this.fbWidth, this.fbHeight, this.renderWidth, this.renderHeight);

            worldFramebuffer.bind();

            // create new world color texture
            worldFramebufferColor.bind();

            // A null data pointer (0L) allocates storage without uploading pixels; the image is
            // filled later by rendering.
            glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, renderWidth, renderHeight, 0, GL_RGBA, GL_UNSIGNED_BYTE, 0L);

            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, filterMode);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, filterMode);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

            // Attachments go to the framebuffer bound by worldFramebuffer.bind() above, so that
            // bind must come before them.
            glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, worldFramebufferColor.id(), 0);

            // create new world depth texture
            worldFramebufferDepth.bind();

            glTexImage2D(GL_TEXTURE_2D, 0, GL_DEPTH_COMPONENT, renderWidth, renderHeight, 0, GL_DEPTH_COMPONENT, GL_FLOAT, 0L);

            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, filterMode);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, filterMode);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

            glFramebufferTexture2D(GL_FRAMEBUFFER, GL_DEPTH_ATTACHMENT, GL_TEXTURE_2D, worldFramebufferDepth.id(), 0);

            gameFramebuffer.bind();

            // create new game color texture
            gameFramebufferColor.bind();

            glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, fbWidth, fbHeight, 0, GL_RGBA, GL_UNSIGNED_BYTE, 0L);

            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, filterMode);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, filterMode);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

            glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, gameFramebufferColor.id(), 0);

            glBindRenderbuffer(GL_RENDERBUFFER, gameRenderBufferObject);
            // The game target gets depth and stencil at full window size, because the rest of the
            // frame is drawn into it at window resolution.
            glRenderbufferStorage(GL_RENDERBUFFER, GL_DEPTH24_STENCIL8, fbWidth, fbHeight);
            glFramebufferRenderbuffer(GL_FRAMEBUFFER, GL_DEPTH_STENCIL_ATTACHMENT, GL_RENDERBUFFER, gameRenderBufferObject);

            // Leaves the default framebuffer bound and the last texture bound on the active unit.
            // Callers bind their own target afterwards.
            glBindFramebuffer(GL_FRAMEBUFFER, 0);
        }
    }

    @Override
    public void reload() {
        LOGGER.info("Reloading Shaders...");

        // Program and framebuffer are unbound first, so the programs being deleted are not in use.
        glUseProgram(0);
        glBindFramebuffer(GL_FRAMEBUFFER, 0);

        OpenGLHelper.checkError("pre shader reload");

        postShader.delete();
        finalShader.delete();

        // With a non-empty override path, the shaders come from that external location instead of
        // the internal "/shaders/" tree.
        var shaderProvider = getShader();

        if (shaderProvider != null) {
            // Compile exceptions are not caught here, unlike in Shaders.init, so a failure
            // propagates out of reload before the final error check.
            finalShader.compile(shaderProvider, "post/base");
            postShader.compile(shaderProvider, "post/post");
        }

        OpenGLHelper.checkError("shader reload");
    }

    @Override
    public void delete() {
        gameFramebuffer.delete();
        glDeleteRenderbuffers(gameRenderBufferObject);
        gameFramebufferColor.delete();

        worldFramebuffer.delete();
        glDeleteRenderbuffers(worldRenderBufferObject);
        worldFramebufferColor.delete();
        worldFramebufferDepth.delete();

        // GL may hand the freed names out again, so a later rebuild must not delete them twice.
        gameRenderBufferObject = worldRenderBufferObject = 0;
    }

    @Override
    public void create() {

    }

    /**
     * Returns a new external provider on each call while SHADER_OVERRIDE holds a path, otherwise
     * the shared internal provider.
     */
    public ShaderProvider getShader() {
        var override = GameSettings.SHADER_OVERRIDE.value;

        if (!override.isEmpty()) {
            return new ShaderProviderExternal(new File(override));
        }

        return internal;
    }

    /**
     * Returns the world color texture, which is filled between beginRenderWorld and endRenderWorld
     * at render size.
     */
    public Texture getWorldFramebufferColor() {
        return this.worldFramebufferColor;
    }

    @Override
    public int getRenderWidth() {
        return renderWidth;
    }

    @Override
    public int getRenderHeight() {
        return renderHeight;
    }
}
