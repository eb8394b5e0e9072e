/*
 * Keeps a Java-side mirror of OpenGL render state in one shared instance so the state can be saved
 * and restored in nested push/pop frames, and draws vertex arrays with the current shader.
 * Fixed-function setters store the value and call the matching GL function at once, while color,
 * alpha test and line width reach the GPU only when globalSetUniforms uploads them during render.
 * pushFrame copies every current value into the slot at stackIndex and pushes the four matrix
 * stacks; popFrame steps back, pops the matrices and reissues GL calls only for values that
 * differ. Projection/view matrices and fog state go through uniform buffers that are rewritten
 * only when a dirty flag is set, and their getters set that flag because callers may edit the
 * returned object. Pushes and pops must be balanced and stay within the 64-slot arrays.
 */
package net.minecraft.client.render.renderer;

import com.mojang.logging.LogUtils;

import java.nio.FloatBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.FogManager;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.shader.Shader;
import net.minecraft.client.render.tessellator.RenderBuffer;
import net.minecraft.client.render.tessellator.TessellatorShader;
import net.minecraft.client.render.uniform.UniformBlockManager;
import net.minecraft.core.util.helper.Color;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;
import org.joml.Matrix4fStack;
import org.joml.Vector3dc;
import org.joml.Vector3fc;
import org.joml.Vector4dc;
import org.joml.Vector4f;
import org.joml.Vector4fc;
import org.lwjgl.BufferUtils;
import org.slf4j.Logger;

import static org.lwjgl.opengl.GL41.*;

/**
 * Tracks render state (matrices, color, blend/depth/cull settings, fog, lighting) in push/pop frames
 * and draws vertex arrays with the current shader.
 */
public class GLRenderer {

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * When true, pushFrame and popFrame record their callers per slot; on overflow or underflow
     * they log those callers, call reset and throw.
     */
    public static boolean DEBUG = false;
    /** The push-pop stack size. */
    public static final int RENDER_FRAMES_STACK_SIZE = 64;

    /**
     * Single instance whose fields back every static method; the class exposes no other way to
     * obtain one.
     */
    @NotNull
    private static final GLRenderer instance = new GLRenderer();

    // draw preparation fields
    private static boolean LIGHT_ENABLED = false;
    /**
     * Live object returned by globalGetLightModelAmbient, so edits to it apply at the next draw;
     * it is uploaded as lightModelAmbient only while LIGHT_ENABLED is true, otherwise white is
     * sent in its place.
     */
    @NotNull
    private static final Vector4f LIGHT_MODEL_AMBIENT = new Vector4f(0.2f, 0.2f, 0.2f, 1);
    /**
     * Both light positions are uploaded on every draw, whether or not lighting is enabled; their
     * diffuse colors are uploaded only while LIGHT_ENABLED is true, and zeros are sent otherwise.
     */
    @NotNull
    private static final Lighting.LightSource LIGHT_0 = new Lighting.LightSource();
    @NotNull
    private static final Lighting.LightSource LIGHT_1 = new Lighting.LightSource();
    /**
     * Uploaded as normalTransform on every globalSetUniforms call, so changes made through the
     * getter need no dirty flag.
     */
    @NotNull
    private static final Matrix4f NORMAL_TRANSFORM_MATRIX = new Matrix4f().identity();

    static {
        // Only light 0 gets white diffuse and specular here; light 1 keeps whatever values
        // LightSource starts with.
        LIGHT_0.diffuse.set(1, 1, 1, 1);
        LIGHT_0.specular.set(1, 1, 1, 1);
    }

    /**
     * Read only by globalSetUniforms and not saved by pushFrame, so it persists across frames
     * until changed again.
     */
    public static void globalSetLightEnabled(boolean flag) {
        LIGHT_ENABLED = flag;
    }

    /**
     * These getters hand out the shared mutable objects themselves; callers change lighting by
     * editing them in place.
     */
    @NotNull
    public static Vector4f globalGetLightModelAmbient() {
        return LIGHT_MODEL_AMBIENT;
    }

    @NotNull
    public static Lighting.LightSource globalGetLight0() {
        return LIGHT_0;
    }

    @NotNull
    public static Lighting.LightSource globalGetLight1() {
        return LIGHT_1;
    }

    @NotNull
    public static Matrix4f globalGetNormalTransformMatrix() {
        return NORMAL_TRANSFORM_MATRIX;
    }

    @SuppressWarnings("unused")
    private static final StackWalker STACK_WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);
    /**
     * In DEBUG mode, slot i holds the stack element of the code that called pushFrame (or
     * popFrame) for frame i; the arrays are read only to log a failure.
     */
    private final StackTraceElement[] pushListenStack = new StackTraceElement[RENDER_FRAMES_STACK_SIZE];
    private final StackTraceElement[] popListenStack = new StackTraceElement[RENDER_FRAMES_STACK_SIZE];

    /**
     * True means the matrices uniform buffer must be rewritten on the next globalSetUniforms;
     * projectionM4f, viewM4f and pushFrame set it, and only globalSetUniforms clears it.
     */
    private boolean viewProjMatDirty = true;

    /**
     * Matrix4fStack is itself the top matrix, so the getters return the live top of each stack;
     * each stack holds 64 entries, the same depth as the frame arrays, and is pushed and popped
     * together with them.
     */
    @NotNull
    private final Matrix4fStack projectionMatrixStack = new Matrix4fStack(RENDER_FRAMES_STACK_SIZE);
    @NotNull
    private final Matrix4fStack viewMatrixStack = new Matrix4fStack(RENDER_FRAMES_STACK_SIZE);
    @NotNull
    private final Matrix4fStack modelMatrixStack = new Matrix4fStack(RENDER_FRAMES_STACK_SIZE);
    // TODO: (GLRenderer) is texture matrix stack necessary?
    @NotNull
    private final Matrix4fStack textureMatrixStack = new Matrix4fStack(RENDER_FRAMES_STACK_SIZE);

    /**
     * Bit set of State.bitMask values for capabilities enabled through this class; it starts with
     * dither and multisample, which are on in a fresh OpenGL context.
     */
    private final long[] stateConfigStack = new long[RENDER_FRAMES_STACK_SIZE];
    private long currentStateConfig = State.DITHER.bitMask | State.MULTISAMPLE.bitMask;
    /**
     * Packed ARGB with alpha as the first argument to the Color helpers; the start value is opaque
     * white.
     */
    private final int[] colorStack = new int[RENDER_FRAMES_STACK_SIZE];
    private int currentColor = Color.intToIntARGB(255, 255, 255, 255);

    /**
     * Bound by render for each draw; popFrame restores the saved reference.
     */
    private final Shader[] shaderStack = new Shader[RENDER_FRAMES_STACK_SIZE];
    @NotNull
    private Shader currentShader = Shaders.INTERFACE;

    /**
     * Slots hold copies made by pushFrame, so in-place edits to the current state through
     * getFogState cannot alter a saved frame.
     */
    private final FogManager.FogState[] fogStateStack = new FogManager.FogState[RENDER_FRAMES_STACK_SIZE];
    @NotNull
    private FogManager.FogState currentFogState = new FogManager.FogState().disable();
    /**
     * Starts true so the first draw fills the fog uniform buffer.
     */
    private boolean fogStateDirty = true;

    /**
     * The starting values of this and the following fixed-function fields (LESS, BACK, ONE/ZERO,
     * CCW, all masks writable, zero polygon offset) mirror OpenGL's initial state, so popFrame's
     * comparisons match the real context before any setter runs.
     */
    private final CompareFunc[] depthFuncStack = new CompareFunc[RENDER_FRAMES_STACK_SIZE];
    @NotNull
    private CompareFunc currentDepthFunc = CompareFunc.LESS;

    private final CullFace[] cullFaceStack = new CullFace[RENDER_FRAMES_STACK_SIZE];
    @NotNull
    private CullFace currentCullFace = CullFace.BACK;

    private final BlendFactor[] sFactorStack = new BlendFactor[RENDER_FRAMES_STACK_SIZE];
    private final BlendFactor[] dFactorStack = new BlendFactor[RENDER_FRAMES_STACK_SIZE];
    @NotNull
    private BlendFactor currentSFactor = BlendFactor.ONE, currentDFactor = BlendFactor.ZERO;

    private final FrontFace[] frontFaceStack = new FrontFace[RENDER_FRAMES_STACK_SIZE];
    @NotNull
    private FrontFace currentFrontFace = FrontFace.CCW;

    // TODO: GLRenderer colorMask & depthMask don't have to be a stack?
    // this is used as mask bits: 1111 = rgb alpha
    private final byte[] colorMaskStack = new byte[RENDER_FRAMES_STACK_SIZE];
    /**
     * Bit 0b1000 is red, 0b100 green, 0b10 blue and 1 alpha; 0b1111 means every channel is
     * writable.
     */
    private byte currentColorMask = 0b1111;
    private final boolean[] depthMaskStack = new boolean[RENDER_FRAMES_STACK_SIZE];
    private boolean currentDepthMask = true;
    /**
     * Line width is never passed to glLineWidth; it reaches shaders only as the uLineWidth
     * uniform.
     */
    private final float[] lineWidthStack = new float[RENDER_FRAMES_STACK_SIZE];
    private float currentLineWidth = 1;
    private final float[] polygonFactorStack = new float[RENDER_FRAMES_STACK_SIZE];
    private final float[] polygonUnitsStack = new float[RENDER_FRAMES_STACK_SIZE];
    private float currentPolygonFactor = 0, currentPolygonUnits = 0;
    /**
     * The start value 0.96875 equals (15 + 0.5) / 16, the texel center that setLightmapCoord2i
     * gives for light level 15.
     */
    private final float[] lightmapBlockStack = new float[RENDER_FRAMES_STACK_SIZE];
    private final float[] lightmapSkyStack = new float[RENDER_FRAMES_STACK_SIZE];
    private float currentLightmapBlock = 0.96875f, currentLightmapSky = 0.96875f;
    /**
     * Uploaded as uAlphaTest; the 0.1 start value is what shaders receive until setAlphaTest is
     * called.
     */
    private final float[] alphaTestStack = new float[RENDER_FRAMES_STACK_SIZE];
    private float currentAlphaTest = 0.1f;
    /**
     * Count of pushed frames and the next free slot: pushFrame writes the slot then increments,
     * popFrame decrements then reads; 0 means no frame is open.
     */
    private int stackIndex = 0;

    /**
     * Supplies the tick counter, partial tick and window size for the per-draw uniforms.
     */
    @NotNull
    private final Minecraft mc = Minecraft.getMinecraft();
    private final FloatBuffer mat4fBuf = BufferUtils.createFloatBuffer(16);
    /**
     * One tessellator shared by every caller of getTessellator.
     */
    @NotNull
    private final TessellatorShader tessellatorShader = new TessellatorShader("GLRender Tessellator", 0x200000);
    private static final FloatBuffer lightBuf = BufferUtils.createFloatBuffer(8);
    /**
     * Scratch target for matrix inverses in globalSetUniforms, so invert(matBuf) leaves the stack
     * tops untouched; it is reused for both inverses after the first is already packed.
     */
    private static final Matrix4f matBuf = new Matrix4f();

    /**
     * Empty; calling it only forces static initialization of the class and its single instance.
     */
    public static void init() {
    }

    // region render calls
    public static void globalSetUniforms(@NotNull Shader shader) {
        // Binds the given shader and uploads all per-draw state to it; render calls it for the
        // current shader just before drawing, and the uniform buffers it rewrites are shared by
        // every shader.
        shader.bind();
        // Buffer layout is projection at byte 0, its inverse at 64, view at 128 and its inverse at
        // 192, each mat4 being 16 floats of 4 bytes; projectionM4f and viewM4f set the dirty flag
        // again while being read, which is why the flag is cleared only after the upload.
        if (instance.viewProjMatDirty) {
            // OpenGL matrices are in column-major order
            // we are using JOML to write mat
            // vector multiplication is M * v, where v is a column vector
            // i.e. multiplied by the columns
            glBindBuffer(GL_UNIFORM_BUFFER, UniformBlockManager.BLOCK_MATRICES.ubo);
            // JOML will do math and pack data to buffer
            UniformBlockManager.BLOCK_MATRICES.adapter.bufferData(projectionM4f(), 0, UniformBlockManager.BLOCK_MATRICES.buffer);
            // invert writes into matBuf and returns it, so the packed inverse never modifies the
            // projection stack itself.
            UniformBlockManager.BLOCK_MATRICES.adapter.bufferData(projectionM4f().invert(matBuf), 64, UniformBlockManager.BLOCK_MATRICES.buffer);
            UniformBlockManager.BLOCK_MATRICES.adapter.bufferData(viewM4f(), 128, UniformBlockManager.BLOCK_MATRICES.buffer);
            UniformBlockManager.BLOCK_MATRICES.adapter.bufferData(viewM4f().invert(matBuf), 192, UniformBlockManager.BLOCK_MATRICES.buffer);
            glBufferSubData(GL_UNIFORM_BUFFER, 0, UniformBlockManager.BLOCK_MATRICES.buffer);
            glBindBuffer(GL_UNIFORM_BUFFER, 0);
            instance.viewProjMatDirty = false;
        }
        // Model and texture matrices are sent on every call, so changing them needs no dirty flag.
        shader.uniformMat4f("model", modelM4f());
        shader.uniformMat4f("texture", textureM4f());
        shader.uniformFloat("uAlphaTest", instance.currentAlphaTest);
        // Splits the packed ARGB into channels scaled to 0..1; for example 0x80FF0000 gives (1, 0,
        // 0, about 0.502).
        shader.uniformVec4f("uColor", Color.redFromInt(instance.currentColor) / 255f,
                        Color.greenFromInt(instance.currentColor) / 255f,
                        Color.blueFromInt(instance.currentColor) / 255f, 
                        Color.alphaFromInt(instance.currentColor) / 255f);
        // super special uniforms
        shader.uniformFloat("uCurrentTick", instance.mc.ticksRan + instance.mc.timer.partialTicks);
        // uCurrentTick is whole ticks plus the fraction, e.g. 100 ticks with partialTicks 0.25
        // gives 100.25.
        shader.uniformFloat("uPartialTick", instance.mc.timer.partialTicks);
        shader.uniformFloat("uLineWidth", instance.currentLineWidth);
        {
            // The viewport size is the window size times the render scale, truncated by the int
            // cast; a 1920x1080 window at scale 0.5 gives 960x540.
            double renderScale = GameSettings.RENDER_SCALE.value.scale;
            int scaledWidth = (int) (renderScale * instance.mc.gameWindow.getWidthPixels());
            int scaledHeight = (int) (renderScale * instance.mc.gameWindow.getHeightPixels());
            shader.uniformVec2f("uViewPortSize", scaledWidth, scaledHeight);
        }
        // clear() resets the buffer's position to 0 before the fog state is packed, and bufferData
        // returns that buffer for glBufferSubData.
        if (instance.fogStateDirty) {
            glBindBuffer(GL_UNIFORM_BUFFER, UniformBlockManager.BLOCK_FOG_STATE.ubo);
            glBufferSubData(GL_UNIFORM_BUFFER, 0,
                    UniformBlockManager.BLOCK_FOG_STATE.adapter.bufferData(instance.currentFogState, 0, UniformBlockManager.BLOCK_FOG_STATE.buffer.clear()));
            glBindBuffer(GL_UNIFORM_BUFFER, 0);
            instance.fogStateDirty = false;
        }
        shader.uniformMat4f("normalTransform", NORMAL_TRANSFORM_MATRIX);
        // With lighting off, shaders receive a white ambient and zero diffuse for both lights;
        // positions are sent either way.
        if (LIGHT_ENABLED) {
            shader.uniformVec4f("lightModelAmbient", LIGHT_MODEL_AMBIENT);
            shader.uniformVec4f("lightSourcePosition1", LIGHT_0.position);
            shader.uniformVec4f("lightSourcePosition2", LIGHT_1.position);
            shader.uniformVec4f("lightSourceDiffuse1", LIGHT_0.diffuse);
            shader.uniformVec4f("lightSourceDiffuse2", LIGHT_1.diffuse);
        } else {
            shader.uniformVec4f("lightModelAmbient", 1, 1, 1, 1);
            shader.uniformVec4f("lightSourcePosition1", LIGHT_0.position);
            shader.uniformVec4f("lightSourcePosition2", LIGHT_1.position);
            shader.uniformVec4f("lightSourceDiffuse1", 0, 0, 0, 0);
            shader.uniformVec4f("lightSourceDiffuse2", 0, 0, 0, 0);
        }
    }

    /**
     * Draws a RenderBuffer by forwarding its VAO, VBO, first vertex, vertex count and draw mode.
     */
    public static void render(@NotNull RenderBuffer renderBuffer) {
        render(renderBuffer.vao(), renderBuffer.vbo(), renderBuffer.offset(), renderBuffer.count(), renderBuffer.drawMode());
    }

    /**
     * Binds the VAO, VBO and current shader, uploads uniforms, draws count vertices starting at
     * vertex offset, then unbinds the program and VAO; the GL_ARRAY_BUFFER binding is left in
     * place.
     */
    public static void render(int vao, int vbo, int offset, int count, @NotNull DrawMode drawMode) {
        glBindVertexArray(vao);
        glBindBuffer(GL_ARRAY_BUFFER, vbo);
        instance.currentShader.bind();
        globalSetUniforms(instance.currentShader);
        glDrawArrays(drawMode.cap, offset, count);
        // Because the program is unbound after each draw, every render call binds the current
        // shader again before drawing.
        glUseProgram(0);
        glBindVertexArray(0);
    }
    // endregion

    // region Enable/Disable functions
    public static void enableState(@NotNull State state) {
        // The mirrored bit lets isStateEnabled answer without querying GL and lets popFrame work
        // out which capabilities to toggle.
        instance.currentStateConfig |= state.bitMask;
        glEnable(state.cap);
    }

    public static void disableState(@NotNull State state) {
        instance.currentStateConfig &= ~state.bitMask;
        glDisable(state.cap);
    }

    /**
     * Reflects only changes made through enableState, disableState and popFrame, not direct
     * glEnable/glDisable calls.
     */
    public static boolean isStateEnabled(@NotNull State state) {
        return state.isEnabled(instance.currentStateConfig);
    }
    // endregion

    // region mat4f/shader getter/setter
    @NotNull
    public static Matrix4f projectionM4f() {
        // Marks the matrices dirty on every call, even a read, because the caller gets the live
        // matrix and may change it.
        instance.viewProjMatDirty = true;
        return instance.projectionMatrixStack;
    }

    @NotNull
    public static Matrix4f viewM4f() {
        instance.viewProjMatDirty = true;
        return instance.viewMatrixStack;
    }

    @NotNull
    public static Matrix4f modelM4f() {
        // No dirty flag is needed here since globalSetUniforms uploads the model and texture
        // matrices on every draw.
        return instance.modelMatrixStack;
    }

    @NotNull
    public static Matrix4f textureM4f() {
        return instance.textureMatrixStack;
    }

    public static void setShader(@NotNull Shader shader) {
        // Only records the shader; it is bound at the next render call and restored by popFrame.
        instance.currentShader = shader;
    }

    @NotNull
    public static Shader getShader() {
        return instance.currentShader;
    }

    @NotNull
    public static FogManager.FogState getFogState() {
        // TODO: (GLRenderer) amortize fog state update overhead
        instance.fogStateDirty = true;
        // Every call forces a fog buffer upload at the next draw, because the returned state may
        // be edited in place.
        return instance.currentFogState;
    }
    // endregion
    
    // region public state setters
    public static void setDepthFunc(@NotNull CompareFunc func) {
        // Each setter in this region updates the mirror first and then issues the GL call, keeping
        // the two in step so popFrame can skip unchanged values.
        instance.currentDepthFunc = func;
        glDepthFunc(func.cap);
    }

    @NotNull
    public static CompareFunc getDepthFunc() {
        return instance.currentDepthFunc;
    }

    public static void setCullFace(@NotNull CullFace cullFace) {
        instance.currentCullFace = cullFace;
        glCullFace(cullFace.cap);
    }

    public static void setBlendFunc(@NotNull BlendFactor srcFactor, @NotNull BlendFactor destFactor) {
        instance.currentSFactor = srcFactor;
        instance.currentDFactor = destFactor;
        glBlendFunc(srcFactor.cap, destFactor.cap);
    }

    @NotNull
    public static BlendFactor getBlendSFactor() {
        return instance.currentSFactor;
    }

    @NotNull
    public static BlendFactor getBlendDFactor() {
        return instance.currentDFactor;
    }

    public static void setFrontFace(@NotNull FrontFace frontFace) {
        instance.currentFrontFace = frontFace;
        glFrontFace(frontFace.cap);
    }

    @NotNull
    public static FrontFace getFrontFace() {
        return instance.currentFrontFace;
    }

    public static void setLineWidth(float width) {
        // Stored only; it reaches shaders as uLineWidth and is saved and restored by frames.
        instance.currentLineWidth = width;
    }

    public static float getLineWidth() {
        return instance.currentLineWidth;
    }

    public static void setColorMask(boolean red, boolean green, boolean blue, boolean alpha) {
        // Packs the four flags into the mask bits; setColorMask(true, false, false, true) stores
        // 0b1001.
        instance.currentColorMask = (byte) ((red ? 0b1000 : 0)
                | (green ? 0b100 : 0)
                | (blue ? 0b10 : 0)
                | (alpha ? 1 : 0));
        glColorMask(red, green, blue, alpha);
    }

    public static byte getColorMask() {
        return instance.currentColorMask;
    }

    public static void setDepthMask(boolean flag) {
        instance.currentDepthMask = flag;
        glDepthMask(flag);
    }

    public static boolean getDepthMask() {
        return instance.currentDepthMask;
    }

    public static void setPolygonOffset(float factor, float units) {
        instance.currentPolygonFactor = factor;
        instance.currentPolygonUnits = units;
        glPolygonOffset(factor, units);
    }

    public static float getPolygonFactor() {
        return instance.currentPolygonFactor;
    }

    public static float getPolygonUnits() {
        return instance.currentPolygonUnits;
    }

    public static void setLightmapCoord1i(int packedCoord) {
        // Unpacks block and sky levels from one packed coordinate with LightmapHelper, then maps
        // both to texture coordinates.
        setLightmapCoord2i(LightmapHelper.getBlockLightFromCoord(packedCoord),
                LightmapHelper.getSkyLightFromCoord(packedCoord));
    }

    public static void setLightmapCoord2i(int blockLight, int skyLight) {
        // OpenGL TEXEL center is at 0.5f
        setLightmapCoord2f((blockLight + 0.5f) / 16f, (skyLight + 0.5f) / 16f);
    }

    public static void setLightmapCoord2f(float blockLight, float skyLight) {
        // Stores the coordinates only; no GL call is made, and frames save and restore them.
        instance.currentLightmapBlock = blockLight;
        instance.currentLightmapSky = skyLight;
    }

    public static float getLightmapBlock() {
        return instance.currentLightmapBlock;
    }

    public static float getLightmapSky() {
        return instance.currentLightmapSky;
    }

    public static void setAlphaTest(float alphaTest) {
        // Sent to shaders as uAlphaTest on each draw.
        instance.currentAlphaTest = alphaTest;
    }

    public static float getAlphaTest() {
        return instance.currentAlphaTest;
    }
    // endregion

    // region color setters

    /**
     * Sets the current float RGBA color, with each channel between 0.0 and 1.0.
     *
     */
    public static void setColor4f(float red, float green, float blue, float alpha) {
        // The Color helpers take alpha first, so the arguments are reordered here and in the other
        // channel setters.
        setColor1i(Color.floatToIntARGB(alpha, red, green, blue));
    }

    /**
     * Sets the current double RGBA color, with each channel between 0.0 and 1.0.
     *
     */
    public static void setColor4d(double red, double green, double blue, double alpha) {
        setColor1i(Color.doubleToIntARGB(alpha, red, green, blue));
    }

    /**
     * Sets the current int RGBA color, with each channel between 0 and 255.
     *
     */
    public static void setColor4i(int red, int green, int blue, int alpha) {
        setColor1i(Color.intToIntARGB(alpha, red, green, blue));
    }

    public static void setColor1i(int argb) {
        // Every color setter ends here; the packed value is uploaded as uColor at the next draw.
        instance.currentColor = argb;
    }

    public static void setColor3f(float red, float green, float blue) {
        // The three-channel setters below fill in an opaque alpha: 1.0 for float and double, 255
        // for int.
        setColor4f(red, green, blue, 1.0f);
    }

    public static void setColor(@NotNull Color color) {
        setColor1i(color.value);
    }

    public static void setColor3fv(@NotNull Vector3fc data) {
        setColor4f(data.x(), data.y(), data.z(), 1.0f);
    }

    public static void setColor4fv(@NotNull Vector4fc data) {
        setColor4f(data.x(), data.y(), data.z(), data.w());
    }

    public static void setColor3dv(@NotNull Vector3dc data) {
        setColor4d(data.x(), data.y(), data.z(), 1.0);
    }

    public static void setColor4dv(@NotNull Vector4dc data) {
        setColor4d(data.x(), data.y(), data.z(), data.w());
    }

    public static void setColor3d(double red, double green, double blue) {
        setColor4d(red, green, blue, 1.0);
    }

    public static void setColor3i(int red, int green, int blue) {
        setColor4i(red, green, blue, 255);
    }

    public static int getColor() {
        return instance.currentColor;
    }
    // endregion

    @NotNull
    public static TessellatorShader getTessellator() {
        // Returns the shared tessellator; callers share its buffer.
        return instance.tessellatorShader;
    }

    // region push/pop stack frame
    public static void pushFrame() {
        // save cold fields
        instance.stateConfigStack[instance.stackIndex] = instance.currentStateConfig;
        // Each current value is saved at slot stackIndex before the index advances, so the
        // matching popFrame can read the same slot back.
        instance.colorStack[instance.stackIndex] = instance.currentColor;
        instance.shaderStack[instance.stackIndex] = instance.currentShader;
        // A copy is saved because getFogState hands out the current object for in-place edits.
        instance.fogStateStack[instance.stackIndex] = instance.currentFogState.copy();
        instance.depthFuncStack[instance.stackIndex] = instance.currentDepthFunc;
        instance.cullFaceStack[instance.stackIndex] = instance.currentCullFace;
        instance.sFactorStack[instance.stackIndex] = instance.currentSFactor;
        instance.dFactorStack[instance.stackIndex] = instance.currentDFactor;
        instance.frontFaceStack[instance.stackIndex] = instance.currentFrontFace;
        instance.lineWidthStack[instance.stackIndex] = instance.currentLineWidth;
        // various color boolean configs are grouped together
        instance.colorMaskStack[instance.stackIndex] = instance.currentColorMask;
        instance.depthMaskStack[instance.stackIndex] = instance.currentDepthMask;
        // various stashed options
        instance.polygonFactorStack[instance.stackIndex] = instance.currentPolygonFactor;
        instance.polygonUnitsStack[instance.stackIndex] = instance.currentPolygonUnits;
        instance.lightmapBlockStack[instance.stackIndex] = instance.currentLightmapBlock;
        instance.lightmapSkyStack[instance.stackIndex] = instance.currentLightmapSky;
        instance.alphaTestStack[instance.stackIndex] = instance.currentAlphaTest;
        // for DEBUG purpose
        if (DEBUG) {
            final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // we want the pushFrame() caller line
            instance.pushListenStack[instance.stackIndex] = stackTrace[2];
            // debug pushFrame stack overflow
            if (instance.stackIndex >= RENDER_FRAMES_STACK_SIZE - 1) {
                // This check fires when stackIndex is 63, so with DEBUG on at most 63 frames nest;
                // without it, a push at index 64 runs past the arrays and throws
                // ArrayIndexOutOfBoundsException. Each recorded caller is logged as
                // Class.method(SimpleName.java:line), the simple name being the text after the
                // last dot.
                for (int i = 0; i < RENDER_FRAMES_STACK_SIZE; i ++) {
                    StackTraceElement pushCaller = instance.pushListenStack[i];
                    if (pushCaller != null) {
                        LOGGER.error("Index: {} \t {}.{}({}.java:{})", i,
                                pushCaller.getClassName(), pushCaller.getMethodName(),
                                pushCaller.getClassName().substring(pushCaller.getClassName().lastIndexOf(".") + 1), pushCaller.getLineNumber());
                    }
                }
                // reset sets the index to 1 and the shader to INTERFACE before the exception;
                // other current values keep whatever the open frames set.
                reset();
                throw new RuntimeException("Stack Limit Exceeded");
            }
        }
        // advance stack
        instance.stackIndex ++;
        // pushMatrix copies the top, so the new frame starts with the same matrices; the dirty
        // flag makes the next draw rewrite the matrices buffer.
        instance.projectionMatrixStack.pushMatrix();
        instance.viewMatrixStack.pushMatrix();
        instance.viewProjMatDirty = true;
        instance.modelMatrixStack.pushMatrix();
        instance.textureMatrixStack.pushMatrix();
    }

    public static void popFrame() {
        // advance stack
        instance.stackIndex --;
        // for DEBUG purpose
        if (DEBUG) {
            // The index was already decremented above, so it now names the slot written by the
            // matching pushFrame; in DEBUG mode the caller is recorded there, or both caller
            // tables are logged on underflow.
            final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // for negative overflow
            if (instance.stackIndex < 0) {
                // Underflow means popFrame was called with no open frame; each slot's recorded
                // push and pop callers are logged before reset and the exception.
                for (int i = 0; i < RENDER_FRAMES_STACK_SIZE; i ++) {
                    StackTraceElement pushCaller = instance.pushListenStack[i];
                    StackTraceElement popCaller = instance.popListenStack[i];
                    if (pushCaller != null) {
                        LOGGER.error("Index: {} \t {}.{}({}.java:{})", i,
                                pushCaller.getClassName(), pushCaller.getMethodName(),
                                pushCaller.getClassName().substring(pushCaller.getClassName().lastIndexOf(".") + 1), pushCaller.getLineNumber());
                    }
                    if (popCaller != null) {
                        LOGGER.error("Index: {} \t {}.{}({}.java:{})", i,
                                popCaller.getClassName(), popCaller.getMethodName(),
                                popCaller.getClassName().substring(popCaller.getClassName().lastIndexOf(".") + 1), popCaller.getLineNumber());
                    }
                }
                reset();
                throw new RuntimeException("Stack Limit Exceeded");
            } else {
                // Element 2 of the trace is popFrame's caller, as in pushFrame.
                instance.popListenStack[instance.stackIndex] = stackTrace[2];
            }
        }
        // restore matrices
        instance.projectionMatrixStack.popMatrix();
        // Matrices are popped before the other state so the frame's transforms end together with
        // its settings.
        instance.viewMatrixStack.popMatrix();
        instance.modelMatrixStack.popMatrix();
        instance.textureMatrixStack.popMatrix();
        // restore states
        final long newConfig = instance.stateConfigStack[instance.stackIndex];
        // setStateConfig receives the old and new bit sets to change the GL capabilities between
        // them; the mirror is updated only afterwards.
        State.setStateConfig(instance.currentStateConfig, newConfig);
        instance.currentStateConfig = newConfig;

        // restore everything else
        instance.currentColor = instance.colorStack[instance.stackIndex];
        // Restores the saved reference; it is bound at the next render.
        instance.currentShader = instance.shaderStack[instance.stackIndex];
        // if there is any difference on fog state
        if (!instance.currentFogState.equals(instance.fogStateStack[instance.stackIndex])) {
            // equals compares the fog values, so an identical restored state avoids a buffer
            // upload.
            instance.fogStateDirty = true;
        }
        // The saved copy itself becomes current; the next pushFrame stores a fresh copy in this
        // slot, so later edits do not leak into it.
        instance.currentFogState = instance.fogStateStack[instance.stackIndex];
        // if there is difference on depth func
        if (instance.currentDepthFunc != instance.depthFuncStack[instance.stackIndex]) {
            instance.currentDepthFunc = instance.depthFuncStack[instance.stackIndex];
            // GL is called only when the restored value differs, skipping redundant state changes;
            // the later blocks follow the same rule.
            glDepthFunc(instance.currentDepthFunc.cap);
        }
        // if there is difference on cull face
        if (instance.currentCullFace != instance.cullFaceStack[instance.stackIndex]) {
            instance.currentCullFace = instance.cullFaceStack[instance.stackIndex];
            glCullFace(instance.currentCullFace.cap);
        }
        // if there is difference on blend func
        if (instance.currentSFactor != instance.sFactorStack[instance.stackIndex]
                || instance.currentDFactor != instance.dFactorStack[instance.stackIndex]) {
            instance.currentSFactor = instance.sFactorStack[instance.stackIndex];
            instance.currentDFactor = instance.dFactorStack[instance.stackIndex];
            glBlendFunc(instance.currentSFactor.cap, instance.currentDFactor.cap);
        }
        // if there is difference on front face
        if (instance.currentFrontFace != instance.frontFaceStack[instance.stackIndex]) {
            instance.currentFrontFace = instance.frontFaceStack[instance.stackIndex];
            glFrontFace(instance.currentFrontFace.cap);
        }
        // Restored without a GL call because line width is only a shader uniform.
        instance.currentLineWidth = instance.lineWidthStack[instance.stackIndex];
        // if there is difference on color mask
        if (instance.currentColorMask != instance.colorMaskStack[instance.stackIndex]) {
            instance.currentColorMask = instance.colorMaskStack[instance.stackIndex];
            // Decodes the mask bits back to flags; 0b1001 leaves only red and alpha writable.
            glColorMask((instance.currentColorMask & 0b1000) != 0, (instance.currentColorMask & 0b100) != 0,
                    (instance.currentColorMask & 0b10) != 0, (instance.currentColorMask & 0b1) != 0);
        }
        // if there is difference on depth mask
        if (instance.currentDepthMask != instance.depthMaskStack[instance.stackIndex]) {
            instance.currentDepthMask = instance.depthMaskStack[instance.stackIndex];
            glDepthMask(instance.currentDepthMask);
        }
        // if there is difference on polygon offset
        if (instance.currentPolygonFactor != instance.polygonFactorStack[instance.stackIndex]
                || instance.currentPolygonUnits != instance.polygonUnitsStack[instance.stackIndex]) {
            instance.currentPolygonFactor = instance.polygonFactorStack[instance.stackIndex];
            instance.currentPolygonUnits = instance.polygonUnitsStack[instance.stackIndex];
            glPolygonOffset(instance.currentPolygonFactor, instance.currentPolygonUnits);
        }
        // all other configs
        instance.currentLightmapBlock = instance.lightmapBlockStack[instance.stackIndex];
        // Lightmap coordinates and alpha test are plain values, so restoring them needs no GL
        // call.
        instance.currentLightmapSky = instance.lightmapSkyStack[instance.stackIndex];
        instance.currentAlphaTest = instance.alphaTestStack[instance.stackIndex];
    }

    protected static void reset() {
        // Used by the DEBUG overflow and underflow paths before they throw; it sets the index to 1
        // and the shader to INTERFACE and leaves the other saved and current values as they are.
        instance.stackIndex = 1;
        setShader(Shaders.INTERFACE);
    }
    // endregion
}
