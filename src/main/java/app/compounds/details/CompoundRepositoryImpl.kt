package app.compounds.details

/**
 * The implementation the view-model component builds for CompoundRepository.
 */
class CompoundRepositoryImpl : CompoundRepository
