#version 410 core
uniform sampler2D colortex;
uniform sampler2D lighttex;
uniform vec4 uColor;
uniform float uAlphaTest;

in vec4 gColor;
in vec2 gUv;
in vec2 gLight;
in float gDist;
out vec4 fragColor;
void main() {
    vec4 c = texture(colortex, gUv) * gColor * uColor;
    if (c.a <= uAlphaTest) discard;
    fragColor = c;
}
