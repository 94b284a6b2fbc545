// Stands in for the device's OpenGL ES 2.0 (libGDX's AndroidGL20, and the GL10 handle the renderer
// callbacks get), which has no native side under Robolectric: every call succeeds, shaders compile
// and link, and buffers, textures, shaders, programs and uniforms get their own ids.
package lorviDex.standin;

import com.badlogic.gdx.graphics.GL20;

import javax.microedition.khronos.opengles.GL10;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

public final class StandInGL20 implements InvocationHandler {
    private int lastId;
    private final Map<String, Integer> locations = new HashMap<>();

    private StandInGL20() {
    }

    public static GL20 create() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
                new StandInGL20());
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) throws Exception {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        switch (method.getName()) {
            case "glGenBuffer":
            case "glGenTexture":
            case "glGenFramebuffer":
            case "glGenRenderbuffer":
            case "glCreateShader":
            case "glCreateProgram":
                return ++lastId;
            case "glGenBuffers":
            case "glGenTextures":
            case "glGenFramebuffers":
            case "glGenRenderbuffers": {
                IntBuffer ids = (IntBuffer) args[1];
                for (int i = 0; i < (Integer) args[0]; i++) {
                    ids.put(ids.position() + i, ++lastId);
                }
                return null;
            }
            case "glGetShaderiv":
            case "glGetProgramiv": {
                int name = (Integer) args[1];
                boolean ok = name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS
                        || name == GL20.GL_VALIDATE_STATUS;
                ((IntBuffer) args[2]).put(0, ok ? GL20.GL_TRUE : 0);
                return null;
            }
            case "glGetUniformLocation":
            case "glGetAttribLocation":
                return locations.computeIfAbsent(method.getName() + args[0] + "/" + args[1],
                        key -> locations.size());
            case "glCheckFramebufferStatus":
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            default:
                break;
        }
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == String.class) return "";
        return null;
    }
}
