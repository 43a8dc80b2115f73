/*
 * Provides the baseTaskExecutor pool for background work; its threads are named base-task-
 * followed by a counter.
 */
package com.edu.app.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.task.TaskExecutor;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * 后台任务线程池
 */
@Configuration
public class TaskExecutorConfig {

    @Bean
    public TaskExecutor baseTaskExecutor() {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        // Only the core size is set, so the default unbounded queue applies: work beyond four busy
        // threads waits in the queue and no further threads are started.
        executor.setCorePoolSize(4);
        executor.setThreadNamePrefix("base-task-");
        return executor;
    }
}
