#version 410 core
uniform sampler2D colortex;
uniform sampler2D lighttex;
uniform vec4 uColor;
uniform float uAlphaTest;

in vec4 vColor;
in vec2 vUv;
in vec2 vLight;
in float vDist;
out vec4 fragColor;
void main() {
    vec4 c = texture(colortex, vUv) * vColor * uColor;
    if (c.a <= uAlphaTest) discard;
    fragColor = c;
}
