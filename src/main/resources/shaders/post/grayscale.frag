#version 410 core
uniform sampler2D colortex0;
uniform float intensity;
in vec2 vUv;
out vec4 fragColor;
void main() {
    vec4 color = texture(colortex0, vUv);
    float grey = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    fragColor = vec4(mix(color.rgb, vec3(grey), intensity), color.a);
}
