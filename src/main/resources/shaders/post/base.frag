#version 410 core
uniform sampler2D colortex0;
in vec2 vUv;
out vec4 fragColor;
void main() {
    fragColor = texture(colortex0, vUv);
}
