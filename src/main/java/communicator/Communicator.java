package communicator;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Joins modules. A doer is an implementation registered under an interface; a sender asks for the
 * doers of that interface and calls them. A processor is registered for a DTO class, and each DTO
 * of that class is handed to its method process&lt;simple name of the DTO class&gt;.
 */
public class Communicator {

    private final Map<Class<?>, List<Object>> doers = new HashMap<>();
    private final Map<Class<?>, List<Object>> processors = new HashMap<>();

    /**
     * Each call appends, so registering the same doer twice makes getDoers return it twice.
     */
    public <T> void addDoer(Class<T> type, T doer) {
        doers.computeIfAbsent(type, k -> new ArrayList<>()).add(doer);
    }

    public void addProcessor(Class<?> dtoType, Object processor) {
        processors.computeIfAbsent(dtoType, k -> new ArrayList<>()).add(processor);
    }

    public <T> List<T> getDoers(Class<T> type) {
        final List<T> result = new ArrayList<>();
        for (Object doer : doers.getOrDefault(type, List.of())) {
            result.add(type.cast(doer));
        }
        return result;
    }

    /**
     * Lookup uses the exact runtime class, so a subclass of a registered DTO reaches no processor.
     * A null dto throws NullPointerException.
     */
    public void process(Object dto) {
        for (Object processor : processors.getOrDefault(dto.getClass(), List.of())) {
            try {
                // getMethod finds only a public method whose parameter is exactly the DTO class,
                // e.g. processRawDTO(RawDTO).
                processor.getClass().getMethod("process" + dto.getClass().getSimpleName(), dto.getClass())
                        .invoke(processor, dto);
            } catch (InvocationTargetException ex) {
                // An exception thrown inside the processor is unwrapped. A missing method gives
                // IllegalArgumentException instead.
                throw new IllegalStateException(ex.getCause());
            } catch (ReflectiveOperationException ex) {
                throw new IllegalArgumentException(ex);
            }
        }
    }
}
