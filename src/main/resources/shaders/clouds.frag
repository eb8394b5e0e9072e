#version 410 core
uniform sampler2D colortex;
uniform sampler2D lighttex;
uniform vec4 uColor;
uniform float uAlphaTest;
layout(std140) uniform FogState { vec4 fogColor; int fogMode; float fogStart; float fogEnd; float fogDensity; };
vec4 applyFog(vec4 c, float dist) {
    float f = fogMode == 0 ? (fogEnd - dist) / (fogEnd - fogStart)
            : fogMode == 1 ? exp(-fogDensity * dist) : exp(-pow(fogDensity * dist, 2.0));
    return vec4(mix(fogColor.rgb, c.rgb, clamp(f, 0.0, 1.0)), c.a);
}
in vec4 vColor;
in vec2 vUv;
in vec2 vLight;
in float vDist;
out vec4 fragColor;
void main() {
    vec4 c = texture(colortex, vUv) * vColor * uColor;
    if (c.a <= uAlphaTest) discard;
    fragColor = applyFog(c, vDist);
}
